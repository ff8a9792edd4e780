#!/usr/bin/env python3
"""Stand-in for the app's own web API, which can't be had here: serves stubs/data.json (read at
each request) under APIInterface's path prefix, and stubs/images. Argument: port (8080)."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
PREFIX = '/apis/alazy_apps/gulzar_ke_alfaaz/'
PAGE_SIZE = 6


class Handler(BaseHTTPRequestHandler):

    def do_GET(self):
        url = urlparse(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        image = os.path.join(HERE, 'images', os.path.basename(url.path))
        if url.path.startswith('/images/') and os.path.isfile(image):
            with open(image, 'rb') as f:
                return self.send(f.read(), 'image/png')
        with open(os.path.join(HERE, 'data.json')) as f:
            data = json.load(f)
        name = url.path[len(PREFIX):] if url.path.startswith(PREFIX) else None
        if name == 'getCategories.php':
            body = {'category': data['category']}
        elif name == 'getWallpapers.php':
            page = int(query.get('page', '1'))
            wallpapers = data['wallpapers'].get(query.get('id'), [])
            body = {'wallpapers': wallpapers[(page - 1) * PAGE_SIZE:page * PAGE_SIZE] if page > 0 else []}
        elif name in ('moreapps/moreApps.php', 'getHomeApps.php'):
            body = {'apps': data['apps']}
        else:
            return self.send_error(404)
        self.send(json.dumps(body).encode(), 'application/json')

    def send(self, body, content_type):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(('localhost', port), Handler).serve_forever()
